package searchinput

// Other names of these classes; each name is the class it stands for.
typealias OpenAnimationEndListener = ui.search.SearchBarCloseListener
/**
 * The two names are interchangeable everywhere, including type checks and overloads.
 */
typealias OpenAnimationUpdateListener = ui.search.ViewAnimationListener
