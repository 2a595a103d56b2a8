/*
 * Turns a comma-separated timer pattern into a list of clamped timing steps and serves the current
 * step's display timer, skip seconds and retry delay. Assigning timerPattern rebuilds the list,
 * and next() moves to the following step. Once the index passes the end, the last step is reused.
 * With no parsed steps, each getter returns its own fixed default.
 */
package br.com.mivovo.onibus.domain

data class FbBannerAdConfig (
    var enabled: Boolean = false,
    var size: String? = ""
) {

    private var configIndex:Int = 0
    private val _timerPatternMapped : MutableList<BannerAdTimerConfig> = mutableListOf()
    private var _timerPattern: String? = null
    var timerPattern:String
        get(){
            return _timerPattern ?: ""
        }
        set(value){
            _timerPatternMapped.clear()
            if(value.isNotBlank()){
                val configs = value.split(",")
                configs.forEach {
                    // Non-numeric parts are dropped before positions are read, so "7-x-3" gives
                    // [7, 3] and 3 becomes fallbackTime.
                    val ints = it.trim().split('-').map { n->n.toIntOrNull()}.filterNotNull()
                    if(ints.size > 0){
                        val config = BannerAdTimerConfig()
                        config.exibeEm = ints.firstOrNull()
                        config.fallbackTime = ints.getOrNull(1) ?: 4
                        config.skipTime = ints.getOrNull(2) ?: 5

                        // Clamping keeps the first value at least 5, the second at least 2 and the
                        // third within 0..10, so "3-1-20" ends as 5, 2, 10.
                        if(config.exibeEm!! < 5){
                            config.exibeEm = 5
                        }

                        if(config.fallbackTime!! < 2){
                            config.fallbackTime = 2
                        }

                        if(config.skipTime!! > 10){
                            config.skipTime = 10
                        }

                        if(config.skipTime!! < 0){
                            config.skipTime = 0
                        }

                        _timerPatternMapped.add(config)
                    }
                }
            }
            // The raw text is kept even when no entry parsed.
            _timerPattern = value
        }

    private fun getConfig():BannerAdTimerConfig?{
        when{
            _timerPatternMapped.size == 0 -> {
                return null
            }
            configIndex >= _timerPatternMapped.size -> {
                return _timerPatternMapped.last()
            }
            else -> {
                return _timerPatternMapped[configIndex]
            }
        }
    }

    fun getRetryDelay():Long{
        val config = getConfig() ?: return 5000
        // fallbackTime is in seconds, so 4 yields 4000 ms.
        return ((config.fallbackTime ?: 5) * 1000).toLong()
    }
    fun getSecondsToSkip() : Int{
        val config = getConfig() ?: return 5
        return config.skipTime ?: 5
    }
    fun getTimer():Long{
        val config = getConfig() ?: return 10
        return (config.exibeEm ?: 10).toLong()
    }

    fun next(){
        configIndex++
    }
}
