package com.ixriza.sdk.user.viewmodels

import androidx.lifecycle.ViewModel

/**
 * Country and area-code look-ups for the user-centre pages.
 */
class CountryViewModel : ViewModel()
