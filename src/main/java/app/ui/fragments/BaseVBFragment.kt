/*
 * Builds the fragment's view from the inflater function given to the constructor, and returns the
 * binding's root as the fragment view. onDestroyView drops the binding before the superclass runs.
 * Subclasses may read binding only between onCreateView and onDestroyView.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Extends [BaseFragment] to provide viewBinding to Fragments
 */
abstract class BaseVBFragment<VB : androidx.viewbinding.ViewBinding> : BaseFragment {

    /**
     * Set only between view inflation and onDestroyView; binding assumes a non-null value.
     */
    private var _binding: VB? = null

    val binding: VB
        get() = _binding as VB

    private val bindingInflater: (LayoutInflater) -> VB

    constructor(bindingInflater: (LayoutInflater) -> VB) {
        this.bindingInflater = bindingInflater
    }

    override
    fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only the inflater is passed, so container and savedInstanceState play no part in
        // building the binding.
        _binding = bindingInflater.invoke(inflater)
        if (_binding === null) {
            throw IllegalArgumentException("Binding variable is null")
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared first so the fragment holds no reference to the torn-down view hierarchy after
        // this call.
        _binding = null
        super.onDestroyView()
    }
}
