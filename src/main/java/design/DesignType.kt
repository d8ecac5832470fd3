package design

/** CLASSIC pages change on tap; STORY pages advance by themselves under progress bars. */
enum class DesignType { CLASSIC, STORY }
