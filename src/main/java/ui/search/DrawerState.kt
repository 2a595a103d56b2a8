/*
 * Drawer positions: OPENED and CLOSED at rest, OPENING and CLOSING moving.
 */
package ui.search

@Suppress("MatchingDeclarationName")
enum class DrawerState { OPENED,
    OPENING,
    CLOSED,
    CLOSING }
