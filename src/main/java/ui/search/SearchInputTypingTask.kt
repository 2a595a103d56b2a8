package ui.search

import kotlinx.coroutines.delay
import lvo.views.SearchInput

class SearchInputTypingTask(private val searchInput: SearchInput) {
    /**
     * Never returns and ends only when the coroutine is cancelled at a delay. It writes a view
     * hint, so it must run on the main thread.
     */
    suspend fun startTyping() {
        while (true) {
            delay(750)
            // hintIndex wraps to 0 past the end of regionCodes. An empty list still throws here.
            if (searchInput.hintIndex >= searchInput.regionCodes.size) searchInput.hintIndex = 0
            val code = searchInput.regionCodes[searchInput.hintIndex]

            searchInput.hintIndex++

            searchInput.binding.searchTxt.hint = ""

            // Type out hint text
            for (i in code.indices) {
                // A six-letter name takes about 750 + 600 + 3000 + 480 + 1200 ms, roughly 6 s per
                // cycle.
                delay(100)
                searchInput.binding.searchTxt.hint = searchInput.binding.searchTxt.hint.toString() + code[i]
            }
            // Keep hint on screen for a while before deleting
            delay(3000)

            // Delete hint text
            for (i in searchInput.binding.searchTxt.hint.indices) {
                delay(80)
                searchInput.binding.searchTxt.hint = searchInput.binding.searchTxt.hint.subSequence(
                    0,
                    searchInput.binding.searchTxt.hint.length - 1
                )
                    .toString()
            }

            // Restore the default hint
            searchInput.binding.searchTxt.hint = searchInput.hintText

            // Pause before starting new hint
            delay(1200)
        }
    }
}
