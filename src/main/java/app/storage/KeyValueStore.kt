/*
 * Reads and writes typed values in the private SharedPreferences file "lvo", choosing the typed
 * getter or setter from the runtime type of the value passed in. get and put are short aliases for
 * getPreference and putPreference. migrateFlutterPrefs copies entries from the
 * "FlutterSharedPreferences" file into "lvo", renaming some keys on the way. normalizePesquisas
 * rewrites the JSON list stored under "PESQUISA" in place. Each call opens the file again through
 * the application context rather than holding an editor between calls.
 */
package app.storage

import android.app.Application
import android.content.Context
import android.util.Log
import br.com.mivovo.onibus.domain.Pesquisa
import com.google.gson.reflect.TypeToken
import json.GsonProvider
import javax.inject.Inject

class KeyValueStore @Inject constructor(private val application: Application) {
    val context: Context get() = application

    /**
     * The type of default picks the getter, so get(0, k) reads an Int and get(0L, k) reads a Long
     * for the same key; on Android, asking for a type other than the stored one throws
     * ClassCastException.
     */
    fun <T : Any> get(default: T, key: String): T = getPreference(default, key)

    fun put(value: Any, key: String) = putPreference(value, key)


    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getPreference(default: T, key: String): T {
        val sharedPref =
            (application.applicationContext.getSharedPreferences("lvo", Context.MODE_PRIVATE))
        // The unchecked cast holds because each branch returns a value of the same class as
        // default; a type outside the five listed returns default without reading the file.
        return when (default) {
            is Int -> sharedPref.getInt(key, default)
            is Boolean -> sharedPref.getBoolean(key, default)
            is String -> {
                val string = sharedPref.getString(key, default)
                // An empty stored string counts as missing, so get("x", key) returns "x" when an
                // empty string was saved.
                if (string.isNullOrEmpty()) {
                    default
                } else {
                    string
                }
            }
            is Float -> sharedPref.getFloat(key, default)
            is Long -> sharedPref.getLong(key, default)
            else -> default
        } as T

    }

    /**
     * All puts go through one editor that is applied at the end, so if a cast throws partway
     * through, none of the copied values are queued. The Flutter file is only read, never cleared,
     * so running this again writes the same values again.
     */
    fun migrateFlutterPrefs() {
        val editor = application.applicationContext.getSharedPreferences("lvo", Context.MODE_PRIVATE)
            .edit()
        val map = application.applicationContext.getSharedPreferences(
            "FlutterSharedPreferences",
            Context.MODE_PRIVATE
        ).all
        for (entry in map) {
            Log.d("KeyValueStore", entry.key)
            Log.d("KeyValueStore", entry.value?.toString() ?: "")
            // Removes every occurrence of "flutter.", so "flutter.qtdAbertura" becomes
            // "qtdAbertura" before the key is matched.
            val key = entry.key.replace("flutter.", "")
            // The four renamed keys must hold the type their cast expects, or the cast throws. Any
            // other key keeps its stripped name and is copied only if its value is Int, Long,
            // String or Boolean; other value types are skipped without notice.
            when (key) {
                "ONIBUS" -> continue
                "pesquisaAtual" -> continue
                "qtdAbertura" -> editor.putLong("quantidade_abertura", entry.value as Long)
                "dataInstalacao" -> editor.putLong("primeira_abertura", entry.value as Long)
                "dataUltimaAbertura" -> editor.putLong("ultima_abertura", entry.value as Long)
                "mapStyleConfig" -> editor.putBoolean("darkMode", entry.value as Boolean)
                else -> when (entry.value) {
                    is Int -> editor.putInt(key, entry.value as Int)
                    is Long -> editor.putLong(key, entry.value as Long)
                    is String -> editor.putString(key, entry.value.toString())
                    is Boolean -> editor.putBoolean(key, entry.value as Boolean)
                }
            }
        }
        editor.apply()
    }

    /**
     * Remove pesquisas com cor=0 e define a região "rj" nas que não têm região.
     */
    fun normalizePesquisas() {
        val prefs = application.applicationContext.getSharedPreferences("lvo", Context.MODE_PRIVATE)
        // A missing key yields "[]", which parses to an empty list, so "[]" is written back.
        val raw = prefs.getString("PESQUISA", "[]")
        val type = object : TypeToken<List<Pesquisa>>() {}.type
        val gson = GsonProvider.gson()
        val list: List<Pesquisa> = gson.fromJson(raw, type)
        // The map changes the surviving Pesquisa objects themselves through apply instead of
        // building copies; the result is then serialized over the old value.
        val limpo = list
            .filter { it.cor != android.graphics.Color.TRANSPARENT }
            // Pesquisas sem região recebem "rj"
            .map {
                if (it.regiao.isNullOrEmpty()) {
                    it.apply { regiao = "rj" }
                }else{
                    it
                }
            }
        prefs.edit().putString("PESQUISA", gson.toJson(limpo)).apply()
    }

    /**
     * The value's runtime type picks the setter. Any other type, such as Double, throws before
     * apply, so nothing is written for that key.
     */
    fun putPreference(default: Any, key: String) {
        val sharedPref =
            application.applicationContext.getSharedPreferences("lvo", Context.MODE_PRIVATE).edit()
        when (default) {
            is Int -> sharedPref.putInt(key, default)
            is Boolean -> sharedPref.putBoolean(key, default)
            is String -> sharedPref.putString(key, default)
            is Float -> sharedPref.putFloat(key, default)
            is Long -> sharedPref.putLong(key, default)
            else -> throw Exception("tipo não definido")
        }
        sharedPref.apply()
    }
}
