/*
 * Holds marketing content (a title, a description, an image string and a list of buttons, each
 * with nameId, name and link) and makes it Parcelable so it can be passed between Android
 * components. The outer writeToParcel writes three strings, then the button count, then each
 * button's three strings inline. createFromParcel reads them back in exactly that order, so the
 * write and read sides must always change together.
 */
package it.taldelix.android.model

import android.os.Parcel
import android.os.Parcelable

class Marketing(
    var title: String,
    var description: String,
    var image: String,
    var buttonList: ArrayList<MarketingButton>
) : Parcelable {

    class MarketingButton(var nameId: String, var name: String, var link: String) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(nameId)
            parcel.writeString(name)
            parcel.writeString(link)
        }

        companion object CREATOR : Parcelable.Creator<MarketingButton> {
            override fun createFromParcel(parcel: Parcel): MarketingButton {
                // Reads the three strings in the order writeToParcel wrote them; each !! throws if
                // the parcel holds a null string at that spot.
                return MarketingButton(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<MarketingButton?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(image)
        // The count tells createFromParcel how many buttons follow; with zero buttons nothing more
        // is written and an empty list is read back.
        parcel.writeInt(buttonList.size)
        for (itm in buttonList)
            itm.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<Marketing> {
        override fun createFromParcel(parcel: Parcel): Marketing {
            val title = parcel.readString()!!
            val description = parcel.readString()!!
            val image = parcel.readString()!!
            val buttonsNumber = parcel.readInt()
            val list = arrayListOf<MarketingButton>()
            for (i in 0 until buttonsNumber) {
                // Each button is read by the nested CREATOR from the same parcel, continuing where
                // the previous read stopped.
                list.add(MarketingButton.createFromParcel(parcel))
            }
            return Marketing(title, description, image, list)
        }

        override fun newArray(size: Int): Array<Marketing?> {
            return arrayOfNulls(size)
        }
    }
}
