/*
 * Lets Gson deserialize JSON into an ArrayList of ProfileInfo.
 */
package com.ixvonia.sdk.usim

import com.google.gson.reflect.TypeToken
import com.whty.lpalibrary.general.packets.message.ProfileInfo

import java.util.ArrayList

class ProfileInfoListToken : TypeToken<ArrayList<ProfileInfo>>()
