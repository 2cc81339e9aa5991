/*
 * Parses an XML asset with a pull parser into an OpfBean whose manifest list holds one
 * ManifestBean per item element. The document is read event by event. The bean and list are
 * created at the document start, item elements are appended as they are met, and the list is
 * attached once the end is reached.
 */
package com.lzy.okserver.parsefile;

import android.content.Context;
import android.util.Xml;

import com.lzy.okserver.bean.ManifestBean;
import com.lzy.okserver.bean.OpfBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * des: OPF文件解析
 */
public class OPFFilePull {

	/**
	 * Returns the filled bean, or null if the asset cannot be opened or the XML is malformed. The
	 * stream is closed in every case.
	 */
	protected OpfBean pull(Context context, String url) {
		// 1.首先通过Xml类获取   xml pull parser（Xml Pull解析器）的实例
		XmlPullParser pullParser = Xml.newPullParser();
		//2.定义一个输入流，读取xml文件的内容
		InputStream inputStream = null;
		try {
			inputStream = context.getResources().getAssets().open(url);
			//将需要解析的xml文件作为输入参数传递给xml pull parser实例
			pullParser.setInput(inputStream, "UTF-8");

			//3.定义xml pull parser解析时所需要的各个变量和一些记录变量
			OpfBean saveBean = null;
			List<ManifestBean> list = null;

			int eventType = pullParser.getEventType();
			//当解析没有达到文件末尾时
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String nodeName = pullParser.getName();
				switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						// START_DOCUMENT is the event reported right after setInput, so the bean
						// and list exist before any item tag is handled.
						saveBean = new OpfBean();
						list = new ArrayList<>();
						break;
					// 解析到标签开头
					case XmlPullParser.START_TAG:
						// Every element named item is taken, wherever it sits in the tree.
						// Attributes are read with a null namespace, and an absent attribute
						// leaves null in the bean.
						if ("item".equals(pullParser.getName())) {
							ManifestBean manifestBean = new ManifestBean();

							String id = pullParser.getAttributeValue(null, "id");
							String href = pullParser.getAttributeValue(null, "href");
							String media_type = pullParser.getAttributeValue(null, "media-type");
							manifestBean.setId(id);
							manifestBean.setHref(href);
							manifestBean.setMedia_type(media_type);

							list.add(manifestBean);
						}
						break;
					// 解析到标签结尾
					case XmlPullParser.END_TAG:
						break;
					case XmlPullParser.END_DOCUMENT:
						break;
					default:
						break;
				}
				eventType = pullParser.next();
			}
			// The list is attached after the loop, so items are in document order. A file with no
			// item elements yields an empty list.
			saveBean.setManifests(list);
			return saveBean;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} finally {
			try {
				//关闭输入流
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

}
