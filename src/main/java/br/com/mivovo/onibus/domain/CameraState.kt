package br.com.mivovo.onibus.domain

/**
 * Pairs a CameraPosition2 with an ms value, without validation.
 */
class CameraState(
    val camera: CameraPosition2,
    val ms: Int
)
