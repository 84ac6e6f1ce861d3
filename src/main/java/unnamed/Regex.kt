/*
 * Provides helpers that turn java.util.regex Matcher calls into Kotlin MatchResults through
 * MatcherMatchResult, plus a fold that ORs IntFlag values into one int. The result wraps the same
 * matcher, so calling find again changes earlier results.
 */
package unnamed

import java.util.regex.MatchResult
import java.util.regex.Matcher

/**
 * An empty list gives 0, and flags with values 2 and 4 give 6.
 */
internal fun Iterable<IntFlag>.combineValues(): Int =
    fold(0) { acc, current -> acc or current.value }

internal fun Matcher.matchEntire(input: CharSequence): kotlin.text.MatchResult? =
    if (matches()) MatcherMatchResult(this, input) else null

/**
 * Matcher.find(from) resets the matcher before searching, and a start index outside the input
 * throws IndexOutOfBoundsException.
 */
internal fun Matcher.findAt(startIndex: Int, input: CharSequence): kotlin.text.MatchResult? =
    findFrom(this, startIndex, input)

private fun findFrom(matcher: Matcher, from: Int, input: CharSequence): kotlin.text.MatchResult? =
    if (matcher.find(from)) MatcherMatchResult(matcher, input) else null

/**
 * until makes the end exclusive, so start 2 and end 5 give the range 2..4.
 */
internal fun MatchResult.groupRange(index: Int): IntRange = start(index) until end(index)

internal fun MatchResult.matchRange(): IntRange = start() until end()
