/*
 * Gson type token for deserializing a list of LinhasResponse.
 */
package br.com.mivovo.onibus.domain.repositories

import br.com.mivovo.onibus.domain.repositories.dto.LinhasResponse
import com.google.gson.reflect.TypeToken

class LinhaListType : TypeToken<ArrayList<LinhasResponse?>?>()
