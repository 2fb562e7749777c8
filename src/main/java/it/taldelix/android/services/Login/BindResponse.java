/*
 * Gson-mapped response extending BaseResponse with a nested "res" object whose "bind" key maps to
 * a nullable Integer.
 */
package it.taldelix.android.services.Login;

import com.google.gson.annotations.SerializedName;

import it.taldelix.android.services.BaseResponse.BaseResponse;

public class BindResponse extends BaseResponse {

	@SerializedName("res")
	public Res res;

	public class Res {
		@SerializedName("bind")
		public Integer bind;
	}
}
