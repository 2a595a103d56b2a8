package searchinput

// The first commit names these classes here too; each name is the class it stands for.
typealias OpenAnimationEndListener = ui.search.SearchBarCloseListener
typealias OpenAnimationUpdateListener = ui.search.ViewAnimationListener
