package app.support

/** [first] when [condition] holds, else [second]. */
fun <T> pick(first: T, second: T, condition: Boolean): T = if (condition) first else second

/** This value when [condition] holds, else [other]. */
@JvmName("pickThis")
fun <T> T.pick(other: T, condition: Boolean): T = pick(this, other, condition)
