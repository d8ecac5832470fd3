package strings

fun String.isNotEmptyText(): Boolean = isNotBlank()
