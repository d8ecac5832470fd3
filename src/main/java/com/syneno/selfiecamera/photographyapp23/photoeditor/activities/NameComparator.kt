/*
 * Orders ImageModel items alphabetically by name, ignoring case; PickImageActivity uses it to sort
 * allImages.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.activities

import xl.ImageModel

class NameComparator : Comparator<ImageModel> {
    override fun compare(imageModel: ImageModel, imageModel2: ImageModel): Int {
        val name1 = imageModel.name
        val name2 = imageModel2.name
        return name1.compareTo(name2, true)
    }

}
