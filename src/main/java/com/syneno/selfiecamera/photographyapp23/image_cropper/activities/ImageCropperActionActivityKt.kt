package com.syneno.selfiecamera.photographyapp23.image_cropper.activities

/** The editor that the landing starts: the crop and preview screens of ImageCropperActivity. */
typealias ImageCropperActionActivityKt = ImageCropperActivity
