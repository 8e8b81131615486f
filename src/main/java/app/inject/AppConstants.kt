package app.inject

/**
 * Declares an empty class with no members or state.
 */
class AppConstants
