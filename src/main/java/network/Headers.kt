package network

import br.com.mivovo.onibus.LVOApplication
import okhttp3.Headers

/** Keeps the cookies the backend sets (`Set-Cookie`), which the app's client sends back. */
fun Headers.processHeaders(app: LVOApplication) {
    for (cookie in values("Set-Cookie")) {
        // Only the name=value part before the first ';' is kept, so attributes such as Path are
        // dropped.
        val pair = cookie.substringBefore(';')
        val name = pair.substringBefore('=').trim()
        // The split is at the first '=', so a value containing '=' stays whole. A later cookie
        // with the same name overwrites the earlier one.
        if (name.isNotEmpty()) app.cookies[name] = pair.substringAfter('=', "").trim()
    }
}
