<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<p>病例：${fn:escapeXml(bl.blCode)} ${fn:escapeXml(bl.blName)}（${bl.shStatusText}）
 | <a href="${pageContext.request.contextPath}/lcBl/blCenter.do">病例中心</a></p>
<iframe src="${pageContext.request.contextPath}/lcBl/itemList.do?blId=${fn:escapeXml(blId)}&itemId=${itemId}" style="width:100%;height:6em;border:0"></iframe>
