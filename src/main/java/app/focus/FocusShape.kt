package app.focus

/**
 * The outline FocusPositioner works out: a circle round the view, or a rounded rectangle on it.
 */
enum class FocusShape {
    CIRCLE,
    ROUNDED_RECTANGLE
}
