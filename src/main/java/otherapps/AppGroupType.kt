package otherapps

/** The cross-promotion list a screen shows. */
enum class AppGroupType { APPWEST, NEGRONI }
