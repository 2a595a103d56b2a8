package timer

import android.os.Handler
import android.os.Looper

/**
 * O timer dos anúncios do topo: conta segundos no looper principal e roda cada tarefa agendada
 * quando `time` chega ao seu segundo; depois da última tarefa o ciclo recomeça em 0.
 *
 * Halting is `running = false`, `generation++` and `handler.removeCallbacks(timer)`, as the
 * fragment and MapActivity do it; a tick of an older generation does nothing. `priorityPause`
 * seconds pass without counting. States: 0 parado, 1 rodando, 2 pausado pela tela.
 */
class TimerHandler : Runnable {
    val handler = Handler(Looper.getMainLooper())

    /** Tasks by the second of the cycle they run at; guarded by this timer's lock. */
    val tasks = mutableListOf<Pair<Int, (TimerHandler) -> Unit>>()
    /**
     * This is the same list as tasks, so the same lock applies.
     */
    val queue get() = tasks

    @Volatile
    var running = false
    /**
     * Every cancel bumps this. A tick runs only while tickGeneration, taken at start, still
     * matches.
     */
    var generation = 0
    private var tickGeneration = 0
    var time = 0
    var priorityPause = 0
    var state = 0
        private set

    /**
     * Only the state changes here; ticking is left as it is.
     */
    fun setState(state: Int) {
        this.state = state
    }

    fun schedule(second: Int, task: (TimerHandler) -> Unit) {
        synchronized(this) { tasks.add(second to task) }
    }

    /** Starts (or restarts) ticking after [delaySeconds] more seconds. */
    fun start(delaySeconds: Int = 0) {
        handler.removeCallbacks(this)
        state = 1
        running = true
        tickGeneration = generation
        // The first tick comes one second after the delay, so start(2) first counts at 3 s.
        handler.postDelayed(this, (delaySeconds + 1) * 1000L)
    }

    /** Restarts a halted timer unless it was stopped. */
    fun resume() {
        // After cancel, state stays 1 or 2, so this restarts; after stop, state 0 keeps the timer
        // halted. time is not reset, so counting resumes where it left off.
        if (state != 0 && !running) start()
    }

    /** Halts the timer where it is. */
    fun cancel() {
        running = false
        generation++
        handler.removeCallbacks(this)
    }

    /** Halts the timer and takes the cycle back to 0. */
    fun stop() {
        cancel()
        state = 0
        time = 0
    }

    /**
     * Drops the pending tick but leaves running true, so a later postpone can post again.
     */
    fun cancelPending() {
        handler.removeCallbacks(this)
    }

    /** The next tick comes after [seconds] seconds instead of one. */
    fun postpone(seconds: Int) {
        if (running) {
            handler.removeCallbacks(this)
            // Replaces the pending one-second tick. With none pending, this still posts one.
            handler.postDelayed(this, seconds * 1000L)
        }
    }

    override fun run() {
        if (!running || tickGeneration != generation) return
        handler.postDelayed(this, 1000L)
        if (priorityPause > 0) {
            // A paused tick neither counts nor runs tasks; priorityPause 3 skips three ticks.
            priorityPause--
            return
        }
        time++
        val due = synchronized(this) { tasks.filter { it.first == time } }
        // A task may halt or postpone the timer; it then removes the tick posted above.
        due.forEach { it.second(this) }
        val last = synchronized(this) { tasks.maxOfOrNull { it.first } ?: 0 }
        // The cycle ends at the latest scheduled second. With tasks at 5 and 10, time goes 1..10
        // and then starts again at 1. With no tasks, last is 0 and time drops back to 0 on every
        // tick.
        if (time >= last) time = 0
    }
}
