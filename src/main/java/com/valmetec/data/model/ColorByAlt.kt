package com.valmetec.data.model

/**
 * Color by altitude
 */
class ColorByAlt(
    var alt: Int,
    var value: Int
)
