/*
 * Posts JSON requests through Api; main passes the command-line values and new state holders to
 * joinAndRefresh, then prints the error text or the data.
 */
package com.fenlarel.byeolil.mobile

import androidx.compose.runtime.mutableStateOf
import java.net.URL
import java.time.LocalDate
import kotlinx.coroutines.sync.Mutex
import org.json.JSONObject
import org.json.JSONTokener

internal class Api(private val url: String) {
    var token: String? = null

    fun request(name: String, body: JSONObject): Any {
        val c = URL("$url/$name").openConnection(); c.doOutput = true // so it POSTs
        // putOpt skips a null token, so requests made before a token is set carry no token field.
        body.putOpt("token", token)
        c.outputStream.write("$body".toByteArray())
        return JSONTokener(c.inputStream).nextValue()
    }
}

suspend fun main(args: Array<String>) {
    val dataState = mutableStateOf<JSONObject?>(null); val errorState = mutableStateOf("")
    joinAndRefresh(Api(args[0]), mutableStateOf(args[1]), mutableStateOf(true), mutableStateOf(false), Mutex(),
        mutableStateOf(LocalDate.now()), dataState, mutableStateOf(""), errorState)
    // An empty error string means success, so the data is printed instead.
    println(errorState.value.ifEmpty { dataState.value })
}
