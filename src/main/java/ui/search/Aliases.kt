package ui.search

// The first commit names these classes here too; each name is the class it stands for.
typealias LegendItemView = ui.search.LegendItem
typealias SearchItem = ui.search.SearchKey
typealias SearchResult = ui.search.SearchKey
