package searchinput

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import lvo.views.SearchInput
import ui.search.SearchInputTypingTask

/** While the search is open, its hint types out line codes to suggest what to search. */
class SearchSuggestionsCoroutine(
    private val input: SearchInput,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope and completion go unused. The coroutine lasts exactly as long as startTyping.
     */
    override suspend fun invoke(scope: CoroutineScope) = SearchInputTypingTask(input).startTyping()
}
