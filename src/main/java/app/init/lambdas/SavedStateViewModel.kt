package app.init.lambdas

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * Holds the SavedStateHandle built from CreationExtras in opcode 0.
 */
internal class SavedStateViewModel(val savedStateHandle: SavedStateHandle) : ViewModel()
