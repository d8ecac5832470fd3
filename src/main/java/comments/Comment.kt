package comments

/** A user review shown on the paywall's comment pager. */
class Comment(val name: String, val date: String, val comment: String, val stars: Int)
