/*
 * Joins with a typed code, stores the returned token on the Api, then reloads the chosen date's
 * data. Screen state lives in MutableState holders the caller passes in, and one shared Mutex
 * keeps refreshes from overlapping.
 */
package com.fenlarel.byeolil.mobile

import androidx.compose.runtime.MutableState
import java.time.LocalDate
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

/** 코드로 참여: 서버에서 토큰을 받아 저장하고 화면 데이터를 즉시 새로고침한다. */
internal suspend fun joinAndRefresh(
    api: Api, formState: MutableState<String>, consentState: MutableState<Boolean>,
    connectedState: MutableState<Boolean>, refreshLock: Mutex, dateState: MutableState<LocalDate>,
    dataState: MutableState<JSONObject?>, selectedState: MutableState<String>, errorState: MutableState<String>
) {
    // Spaces anywhere are removed and letters uppercased, so " ab 12 " becomes "AB12".
    val code = formState.value.replace(" ", "").trim().uppercase()
    // A failed request or non-object reply throws here, before the token or state change, and
    // joinAndRefresh does not catch it.
    val res = api.request("join", JSONObject().put("code", code).put("consent", consentState.value).put("consentVersion", "2026-12-07")) as JSONObject
    api.token = res.getString("token")
    connectedState.value = true; formState.value = ""
    appRefresh(refreshLock, api, dateState, dataState, selectedState, errorState)
}

internal suspend fun appRefresh(
    refreshLock: Mutex, api: Api, dateState: MutableState<LocalDate>, dataState: MutableState<JSONObject?>,
    selectedState: MutableState<String>, errorState: MutableState<String>
) = refreshLock.withLock {
    // Errors are caught inside the lock, so the mutex is still released and the message lands in
    // errorState.
    try {
        val data = api.request("day", JSONObject().put("date", "${dateState.value}")) as JSONObject
        dataState.value = data; errorState.value = ""
        // Clears the selection when the new day's data has no matching key.
        if (!data.has(selectedState.value)) selectedState.value = ""
    } catch (e: Exception) { errorState.value = "$e" }
}
