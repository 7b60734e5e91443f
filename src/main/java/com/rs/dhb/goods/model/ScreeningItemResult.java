/*
 * Data shapes for the goods filter, filled from JSON by Gson: ScreeningData groups the tag, topic,
 * brand, collaborator and goods-type lists, and each nested class is one option with an id and a
 * display name. The outer class only serves as a namespace. A list missing from the JSON stays
 * null rather than empty, so readers must check for null; the tests feed JSON without topic or
 * goodsTypes.
 */
package com.rs.dhb.goods.model;

import java.util.List;

/**
 * 商品筛选条件，由 JsonParser 解析
 */
public class ScreeningItemResult {

	public static class ScreeningData {
		private List<ScreeningTag> tags;
		private List<Topic> topic;
		private List<ScreenBrand> brand;
		private List<Collaborator> collaborator;
		/**
		 * Goods types reuse the tag shape, so a type's id is read from tags_id; the test data
		 * includes a type whose id is empty.
		 */
		private List<ScreeningTag> goodsTypes;

		public List<ScreeningTag> getTags() {
			return tags;
		}

		public List<Topic> getTopic() {
			return topic;
		}

		public List<ScreenBrand> getBrand() {
			return brand;
		}

		public List<Collaborator> getCollaborator() {
			return collaborator;
		}

		public List<ScreeningTag> getGoodsTypes() {
			return goodsTypes;
		}
	}

	/**
	 * Brand and collaborator options have setters, so they can be built in code as well as parsed.
	 */
	public static class ScreenBrand {
		private String brand_id;
		private String brand_name;

		public String getBrand_id() {
			return brand_id;
		}

		public void setBrand_id(String brand_id) {
			this.brand_id = brand_id;
		}

		public String getBrand_name() {
			return brand_name;
		}

		public void setBrand_name(String brand_name) {
			this.brand_name = brand_name;
		}
	}

	public static class Collaborator {
		private String collaborator_id;
		private String collaborator_name;

		public String getCollaborator_id() {
			return collaborator_id;
		}

		public void setCollaborator_id(String collaborator_id) {
			this.collaborator_id = collaborator_id;
		}

		public String getCollaborator_name() {
			return collaborator_name;
		}

		public void setCollaborator_name(String collaborator_name) {
			this.collaborator_name = collaborator_name;
		}
	}

	public static class ScreeningTag {
		private String tags_id;
		private String tags_name;

		public String getTags_id() {
			return tags_id;
		}

		public String getTags_name() {
			return tags_name;
		}
	}

	public static class Topic {
		private String topic_id;
		private String topic_name;
		// 是否选中
		private boolean show;

		public String getTopic_id() {
			return topic_id;
		}

		public String getTopic_name() {
			return topic_name;
		}

		public boolean isShow() {
			return show;
		}

		public void setShow(boolean show) {
			this.show = show;
		}
	}
}
