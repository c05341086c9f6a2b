package com.valmetec.data.model

/**
 * One slide of an image slider: the picture, its caption and the link the slide stands for.
 */
data class SliderItem(
    val imageUrl: String? = null,
    val description: String? = null,
    val link: String? = null
)
