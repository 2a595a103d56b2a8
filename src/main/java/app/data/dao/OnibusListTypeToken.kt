/*
 * Keeps the full generic type ArrayList<Onibus> for Gson despite type erasure.
 */
package app.data.dao

import br.com.mivovo.onibus.domain.Onibus
import com.google.gson.reflect.TypeToken

class OnibusListTypeToken : TypeToken<ArrayList<Onibus>>()
