/*
 * Sends a web page's analytics request to TCAgent. doMethod parses the JSON args into
 * RBIMobclickAgentParams and records one event through TCAgent.onEvent, adding a label and a
 * key/value map when they are given. The boolean it returns tells the caller whether the request
 * could be used.
 */
package com.renvovan.daydaybaby.hybrid.urihandler.impl.statistic.method;

import android.content.Context;
import android.text.TextUtils;

import com.renvovan.daydaybaby.hybrid.urihandler.IUriMethod;
import com.renvovan.daydaybaby.hybrid.utils.JsonUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

public class RBIMobclickAgent implements IUriMethod {
	private Context context;

	public RBIMobclickAgent(Context context) {
		this.context = context;
	}

	@Override
	public String getName() {
		return "statistic.rbi.mobEvent";
	}

	@Override
	public boolean doMethod(String args) {
		RBIMobclickAgentParams params = JsonUtils.jsonToObject(args,
				RBIMobclickAgentParams.class);

		// Returns false when args did not parse, and also when eventId is null or empty. Any other
		// request records exactly one event and returns true.
		if (null != params) {
			String eventId = params.getEventId();
			String map = params.getMap();
			String label = params.getLabel();
			if (TextUtils.isEmpty(eventId)) {
				return false;
			} else {
				if (!TextUtils.isEmpty(map)) {
					// The map field holds its own JSON text, so it is parsed a second time into a
					// raw HashMap. In both branches a missing or empty label is sent as an empty
					// string, not as null.
					Map keyValue = JsonUtils.jsonToObject(map,
							new HashMap<>().getClass());
					if (!TextUtils.isEmpty(label)) {
						TCAgent.onEvent(context, eventId, label, keyValue);
					} else {
						TCAgent.onEvent(context, eventId, "", keyValue);
					}

				} else {
					if (!TextUtils.isEmpty(label)) {
						TCAgent.onEvent(context, eventId, label);
					} else {
						TCAgent.onEvent(context, eventId, "");
					}
				}
				return true;
			}
		} else {
			return false;
		}
	}

	private class RBIMobclickAgentParams {

		private String eventId;

		private String label;

		// JSON 字符串形式的键值对
		private String map;

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public String getEventId() {
			return eventId;
		}

		public void setEventId(String eventId) {
			this.eventId = eventId;
		}

		public String getMap() {
			return map;
		}

		public void setMap(String map) {
			this.map = map;
		}
	}
}
