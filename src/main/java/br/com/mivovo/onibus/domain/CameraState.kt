package br.com.mivovo.onibus.domain

/**
 * Pairs a CameraPosition2 with an ms value, without validation.
 */
class CameraState(
    position: CameraPosition2,
    animationDuration: Int
) {
    val camera = position
    val ms = animationDuration
}
