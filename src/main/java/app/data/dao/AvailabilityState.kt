/*
 * The two network states that NetworkStateCallback emits into NetworkConnectionSensor.
 */
package app.data.dao

enum class AvailabilityState { LOST, AVAILABLE }
