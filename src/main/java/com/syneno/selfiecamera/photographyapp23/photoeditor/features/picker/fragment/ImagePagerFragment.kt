package com.syneno.selfiecamera.photographyapp23.photoeditor.features.picker.fragment

import androidx.fragment.app.Fragment

/** The picker's full-screen preview page; the picker does not open it yet. */
class ImagePagerFragment : Fragment()
