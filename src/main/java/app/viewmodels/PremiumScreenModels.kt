package app.viewmodels

import androidx.lifecycle.ViewModel

/** Scope of the subscription-terms screen; the terms it lists are fixed texts. */
class PrivacyViewModel : ViewModel()

/** Scope of the premium screen's feature carousel; the features it lists are fixed. */
class FeatureViewModel : ViewModel()
