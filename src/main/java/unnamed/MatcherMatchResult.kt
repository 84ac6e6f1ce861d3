/*
 * Adapts a java.util.regex Matcher's current match into a Kotlin MatchResult. Every property reads
 * the matcher live, so moving that matcher changes what this result reports.
 */
package unnamed

import java.util.regex.Matcher

/** A [MatchResult] of [matcher]'s current match in [input]. */
internal class MatcherMatchResult(private val matcher: Matcher, private val input: CharSequence) : MatchResult {
    override val range: IntRange
        get() = matcher.matchRange()

    override val value: String
        get() = matcher.group()

    override val groups: MatchGroupCollection = object : AbstractCollection<MatchGroup?>(), MatchGroupCollection {
        override val size: Int
            get() = matcher.groupCount() + 1

        override fun iterator(): Iterator<MatchGroup?> = List(size) { get(it) }.iterator()

        // A group that did not take part in the match gives null here.
        override fun get(index: Int): MatchGroup? = matcher.group(index)?.let { MatchGroup(it, matcher.groupRange(index)) }
    }

    /**
     * Here, unlike groups, a non-participating group reads as "".
     */
    override val groupValues: List<String>
        get() = List(matcher.groupCount() + 1) { matcher.group(it) ?: "" }

    override fun next(): MatchResult? {
        // An empty match moves on by one character so next cannot find the same empty match again.
        // For example, "x*" on "ab" matches empty at 0, and the next search starts at 1.
        val nextIndex = matcher.end() + if (matcher.end() == matcher.start()) 1 else 0
        // A fresh matcher leaves this result's matcher where it is. Starting past the end of the
        // input gives null.
        return if (nextIndex <= input.length) matcher.pattern().matcher(input).findAt(nextIndex, input) else null
    }
}
