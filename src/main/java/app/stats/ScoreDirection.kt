/*
 * States whether lower or higher scores count as better.
 */
package app.stats

enum class ScoreDirection {
    LowerIsBetter,
    HigherIsBetter
}
