/*
 * Distinguishes numeric columns from time columns with two enum constants.
 */
package app.stats

enum class ColumnType {
    NUMERIC,
    TIME
}
