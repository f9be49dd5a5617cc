package app.model

import androidx.lifecycle.MutableLiveData

/** The observable value of the event channels and download state: lifecycle's MutableLiveData. */
typealias q_2<T> = MutableLiveData<T>
