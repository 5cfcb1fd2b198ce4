package th

/**
 * The obfuscated name MainActivity uses for the wallpaper blur: the same Glide box blur that the
 * theme screens name ImageBlurTransformation.
 */
typealias a_2 = blur.ImageBlurTransformation
