package com.garnorio.ccpay.k.link;

import java.util.List;

public class LinkParser {

	public static String parse(String content,List<LinkAction> actions){
		final int total = content.length();
		StringBuilder sb = new StringBuilder(); // 匹配后的呈现的实际字符串内容
		String temp = content; // 当前分析的字符串内容
		LinkAction action = null; // 匹配的每项结果
		int index = 0; // 当前解析到的字符串位置
		int idx = 0; // temp中下一个"<"的位置
		while(index < total){
			idx = temp.indexOf("<"); // 获取下一个可能的匹配开始位置
			if(idx == -1){
				sb.append(temp); // 没有更多标签，追加剩余内容
				index+=temp.length();
				continue;
			}
			action = LinkAction.parse(content,index+idx); // 检验是否匹配成功
			if(action != null){
				sb.append(temp.substring(0,idx)); // 为新的匹配先追加前面的非匹配内容
				index = index + idx + action.end - action.start;
				temp = content.substring(index); 
				action.start = sb.length(); // 出现时的开始位置
				sb.append(action.text);
				action.end = sb.length(); // 出现时的结束位置
				actions.add(action);
			} else {
				// 匹配失败时，"<"按原文追加，继续解析后面的标签
				sb.append(temp.substring(0, idx + 1));
				index += idx + 1;
				temp = content.substring(index);
			}
		}
		
		return sb.toString();
	}
	
}
