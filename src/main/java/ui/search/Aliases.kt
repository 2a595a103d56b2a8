package ui.search

// Other names of these classes; each name is the class it stands for.
typealias LegendItemView = ui.search.LegendItem
