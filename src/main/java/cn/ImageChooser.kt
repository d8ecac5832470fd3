/*
 * One side hands over a chooser through onImageChosen; that chooser then receives the path.
 */
package cn

/** Receives the path of the chosen (finished) image. */
interface ImageChooser {
    fun select(path: String?)
}

/** Gets the chooser that will take the image. */
interface ImageChooserListener {
    fun onImageChosen(selector: ImageChooser?)
}
