package ui.loading.attrs

import ru.trabo.weapons.R

/**
 * The LoadingView attributes: index 0 is the sweep colour, index 1 the stroke width.
 */
object LoadingAttrs {
    /**
     * The order of the indices is fixed by the LoadingView styleable declaration.
     */
    val styleable: IntArray = R.styleable.LoadingView
}
