package transit.route

import br.com.mivovo.onibus.domain.RouteDTO
import java.util.Date

/**
 * One passage of a line's bus at a stop, from the cached timetable (stop times and frequencies):
 * it reaches the stop at arrivalTime and leaves at departureTime. saidaAnterior is when the bus
 * before it on the same line left the stop (the start of the service day for the first one), so
 * at any moment just one passage per line is the one coming. corPesquisa is the colour of the
 * user's search for the line, set by the sheet.
 */
class StopArrival(
    val route: RouteDTO,
    val arrivalTime: Date,
    val departureTime: Date,
    val saidaAnterior: Date,
) {
    /**
     * Null until the sheet sets it.
     */
    var corPesquisa: Int? = null

    /** The bus is at the stop now: it has arrived and has not been gone for a minute yet. */
    fun estaNoPonto(agora: Date = Date()): Boolean =
        agora.time >= arrivalTime.time && agora.time < departureTime.time + TEMPO_NO_PONTO

    /** This is the line's bus coming now: the one before it has left and this one has not. */
    fun onibusVaiChegar(agora: Date = Date()): Boolean =
        agora.time >= saidaAnterior.time + TEMPO_NO_PONTO && agora.time < departureTime.time + TEMPO_NO_PONTO

    /**
     * With arrival and departure both 08:00, estaNoPonto holds from 08:00:00 until just before
     * 08:01:00, and the line's next bus counts as coming from 08:01:00.
     */
    companion object {
        /** A bus counts as at the stop for its arrival minute: the times are shown as HH:mm. */
        const val TEMPO_NO_PONTO = 60_000L
    }
}
