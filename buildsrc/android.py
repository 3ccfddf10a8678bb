#!/usr/bin/env python3
"""Android build step for plain Maven (run by exec-maven-plugin in generate-sources).

Puts every AAR's classes on the class path, merges the manifests, links all resources with
Debian's aapt into one resource APK, writes R for the app (and the packages that import it)
and for each library package, and writes Robolectric's test_config.properties.
Usage: android.py <target dir> <framework-res.apk>
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

APP_PACKAGE = 'com.drasavik'
EXTRA_PACKAGES = ['res', 'com.lordafen.aepssdk']
ANDROID = 'http://schemas.android.com/apk/res/android'
TOOLS = 'http://schemas.android.com/tools'

target, framework = sys.argv[1], sys.argv[2]
base = os.path.dirname(target)
aar_dir = os.path.join(target, 'aar')
classes = os.path.join(target, 'classes')
gen = os.path.join(target, 'generated-sources', 'aapt')


def aars():
    with open(os.path.join(target, 'aars.txt')) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p.endswith('.aar')]


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(aar_dir, name)
    if not os.path.exists(os.path.join(out, '.done')):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        os.makedirs(classes, exist_ok=True)
        libs = os.path.join(out, 'libs')
        jars = [os.path.join(libs, j) for j in os.listdir(libs)] if os.path.isdir(libs) else []
        for jar in [os.path.join(out, 'classes.jar')] + jars:
            if os.path.exists(jar) and jar.endswith('.jar'):
                with zipfile.ZipFile(jar) as z:
                    for member in z.namelist():
                        if not member.endswith('/') and not re.match(r'META-INF/(MANIFEST\.MF|.*\.(SF|RSA|DSA))$', member):
                            z.extract(member, classes)
        fix_resources(os.path.join(out, 'res'))
        open(os.path.join(out, '.done'), 'w').close()
    return out


# ---- library resources that aapt v1 rejects -------------------------------------------------

def fix_resources(res):
    if not os.path.isdir(res):
        return
    for d in list(os.listdir(res)):
        m = re.search(r'-v(\d+)', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    macros, fractions = {}, set()
    for d in os.listdir(res):
        if d.startswith('values'):
            for f in os.listdir(os.path.join(res, d)):
                path = os.path.join(res, d, f)
                text = open(path, encoding='utf-8').read()
                for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[name] = value.strip()
                fractions.update(re.findall(r'<dimen name="([^"]+)">[0-9.]+%</dimen>', text))
    for d in os.listdir(res):
        for f in os.listdir(os.path.join(res, d)):
            path = os.path.join(res, d, f)
            if not f.endswith('.xml'):
                continue
            text = open(path, encoding='utf-8').read()
            new = text
            if d.startswith('values'):
                new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                             r'<item type="fraction" name="\1">\2</item>', new)
                new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', new)
                new = dedupe_styleables(new)
            else:
                new = new.replace('"@id/', '"@+id/')
            for _ in range(3):
                new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
            new = re.sub(r'@dimen/([A-Za-z0-9_]+)',
                         lambda m: '@fraction/' + m.group(1) if m.group(1) in fractions else m.group(0), new)
            new = re.sub(r'\s+android:lStar="[^"]*"', '', new)
            new = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', new)
            new = re.sub(r'@android:color/system_[a-z_0-9]+', '#FF808080', new)
            if '<aapt:attr' in new:
                new = extract_inline(res, d, f, new)
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)


def dedupe_styleables(text):
    def one(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr [^>]*name="([^"]+)"', line)
            if a:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
                if a.group(1).startswith('android:'):
                    line = re.sub(r'\s+format="[^"]*"', '', line)
            out.append(line)
        return '\n'.join(out)
    return re.sub(r'<declare-styleable.*?</declare-styleable>', one, text, flags=re.S)


def extract_inline(res, d, f, text):
    count = [0]

    def one(m):
        count[0] += 1
        attr, body = m.group(1), m.group(2).strip()
        kind = 'drawable' if re.match(r'<(vector|shape|selector|animated-vector|layer-list)', body) else (
            'animator' if re.match(r'<(objectAnimator|set|animator|propertyValuesHolder)', body) else 'interpolator')
        if kind == 'interpolator' and body.startswith('<pathInterpolator'):
            kind = 'interpolator'
        name = '%s__%d' % (f[:-4], count[0])
        ns = ' xmlns:android="%s"' % ANDROID
        if 'xmlns:android' not in body:
            body = re.sub(r'^<([A-Za-z-]+)', r'<\1' + ns, body, count=1)
        folder = os.path.join(res, kind)
        os.makedirs(folder, exist_ok=True)
        open(os.path.join(folder, name + '.xml'), 'w', encoding='utf-8').write(body)
        return ''.join([' ', attr, '="@', kind, '/', name, '"'])

    # An inline attribute becomes an attribute of its parent element.
    while '<aapt:attr' in text:
        m = re.search(r'<aapt:attr name="([^"]+)">(.*?)</aapt:attr>', text, flags=re.S)
        if not m:
            break
        start = text.rfind('<', 0, m.start())
        while text[start + 1] == '/' or text[start + 1:start + 5] == 'aapt':
            start = text.rfind('<', 0, start)
        attr = one(m)
        text = text[:m.start()] + text[m.end():]
        close = text.find('>', start)
        text = text[:close] + attr + text[close:]
    return text


# ---- manifest -------------------------------------------------------------------------------

def merge_manifests(app_manifest, libs):
    ET.register_namespace('android', ANDROID)
    ET.register_namespace('tools', TOOLS)
    tree = ET.parse(app_manifest)
    root = tree.getroot()
    app = root.find('application')
    names = {(e.tag, e.get('{%s}name' % ANDROID)): e for e in list(root) + list(app)}
    for lib in libs:
        path = os.path.join(lib, 'AndroidManifest.xml')
        if not os.path.exists(path):
            continue
        text = open(path, encoding='utf-8').read().replace('${applicationId}', APP_PACKAGE)
        lib_root = ET.fromstring(text)
        for e in lib_root:
            if e.tag in ('uses-permission', 'permission') and (e.tag, e.get('{%s}name' % ANDROID)) not in names:
                strip_tools(e)
                root.insert(0, e)
                names[(e.tag, e.get('{%s}name' % ANDROID))] = e
        lib_app = lib_root.find('application')
        for e in (lib_app if lib_app is not None else []):
            if e.tag not in ('activity', 'service', 'receiver', 'provider', 'meta-data'):
                continue
            strip_tools(e)
            key = (e.tag, e.get('{%s}name' % ANDROID))
            if key in names:
                for child in e:
                    if child.tag == 'meta-data':
                        names[key].append(child)
                continue
            app.append(e)
            names[key] = e
    out = os.path.join(target, 'AndroidManifest.xml')
    tree.write(out, encoding='utf-8', xml_declaration=True)
    return out


def strip_tools(e):
    for el in e.iter():
        for k in [k for k in el.attrib if k.startswith('{%s}' % TOOLS)]:
            del el.attrib[k]


# ---- R classes ------------------------------------------------------------------------------

def read_symbols(path):
    table = {}
    for line in open(path, encoding='utf-8'):
        parts = line.split(None, 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def write_library_r(package, lib_symbols, final):
    types = {}
    for (kind, name), (jtype, _) in lib_symbols.items():
        value = final.get((kind, name))
        if value is None:
            if kind == 'styleable' and name.endswith('_android_lStar'):
                value = final.get((kind, name.replace('_android_lStar', '_lStar')))
            if value is None:
                value = (jtype, '{ }' if jtype == 'int[]' else '0')
        types.setdefault(kind, []).append('    public static %s %s = %s;' % (value[0], name, value[1]))
    folder = os.path.join(gen, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w', encoding='utf-8') as f:
        f.write('package %s;\n\npublic final class R {\n' % package)
        for kind, fields in sorted(types.items()):
            f.write('  public static final class %s {\n  ' % kind + '\n  '.join(fields) + '\n  }\n')
        f.write('}\n')


def main():
    libs = [unpack(a) for a in aars()]
    manifest = merge_manifests(os.path.join(base, 'src', 'main', 'AndroidManifest.xml'), libs)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', framework, '-J', gen, '-F', os.path.join(target, 'resources.ap_'),
           '--custom-package', APP_PACKAGE, '--extra-packages', ':'.join(EXTRA_PACKAGES),
           '--output-text-symbols', target, '-S', os.path.join(base, 'src', 'main', 'res')]
    for lib in libs:
        if os.path.isdir(os.path.join(lib, 'res')):
            cmd += ['-S', os.path.join(lib, 'res')]
    subprocess.run(cmd, check=True)
    final = read_symbols(os.path.join(target, 'R.txt'))
    done = set([APP_PACKAGE] + EXTRA_PACKAGES)
    for lib in libs:
        symbols = os.path.join(lib, 'R.txt')
        package = ET.parse(os.path.join(lib, 'AndroidManifest.xml')).getroot().get('package')
        if os.path.exists(symbols) and package not in done:
            write_library_r(package, read_symbols(symbols), final)
            done.add(package)
    config = os.path.join(target, 'test-config', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' % (
            manifest, os.path.join(target, 'resources.ap_'), APP_PACKAGE))


main()
