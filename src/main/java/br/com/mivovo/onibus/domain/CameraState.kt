package br.com.mivovo.onibus.domain

/**
 * Pairs a CameraPosition with an ms value, without validation.
 */
class CameraState(
    position: CameraPosition,
    animationDuration: Int
) {
    val camera = position
    val ms = animationDuration
}
