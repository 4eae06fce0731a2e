package com.quatatia.gramspacer.invitationmaker

import android.app.Application

/** The application class: keeps itself where code without a context of its own can reach it. */
class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: MyApplication
            private set
    }
}
