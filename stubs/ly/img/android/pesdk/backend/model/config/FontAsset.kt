// Stand-in for the photo editor's FontAsset (the host, not part of this module).
package ly.img.android.pesdk.backend.model.config

import android.graphics.Typeface

class FontAsset(id: String, val typeface: Typeface) : AbstractAsset(id)
